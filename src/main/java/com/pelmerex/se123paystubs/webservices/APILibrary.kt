/*
 * Returns configuration strings (keys, identifiers, a bucket name) from a native library through
 * JNI. Each wrapper in the companion loads "api-keys" and then calls the external function of the
 * matching name, so the native code is linked before that call. The properties go through these
 * wrappers. The external functions are public too, and calling one before the library is loaded
 * throws UnsatisfiedLinkError.
 */
package com.pelmerex.se123paystubs.webservices

class APILibrary {

    /**
     * Creating an instance also loads the library, which lets later direct calls to the external
     * functions, such as getFLAVOR, resolve.
     */
    init {
        System.loadLibrary("api-keys")
    }

    companion object {

        // Kotlin callers read these keys as properties; each goes through the getter that loads
        // the library. The JVM getter names are changed so they do not clash with the external
        // functions of the same name that Java callers use (Companion.getAPI_PUBLIC_KEY() etc.).

        @get:JvmName("apiPublicKey")
        val API_PUBLIC_KEY: String
            get() = getAPIPUBLICKEY()

        @get:JvmName("apiPrivateKey")
        val API_PRIVATE_KEY: String
            get() = getAPIPRIVATEKEY()

        @get:JvmName("s3BucketName")
        val S3_BUCKET_NAME: String
            get() = getS3BUCKETNAME()

        @get:JvmName("googleApiKey")
        val GOOGLE_API_KEY: String
            get() = getGOOGLEAPIKEY()

        fun getS3POOLID(): String {
            // Repeated loadLibrary calls for a name already loaded by the same class loader are
            // ignored, so loading on every call costs little after the first.
            System.loadLibrary("api-keys")
            return getS3_POOL_ID()
        }
        external fun getS3_POOL_ID(): String


        fun getAPPIDFAQ(): String {
            System.loadLibrary("api-keys")
            return getAPP_ID_FAQ()
        }
        external fun getAPP_ID_FAQ(): String


        fun getAPIPUBLICKEY(): String {
            System.loadLibrary("api-keys")
            return getAPI_PUBLIC_KEY()
        }
        external fun getAPI_PUBLIC_KEY(): String

        fun getAPIPRIVATEKEY(): String {
            System.loadLibrary("api-keys")
            return getAPI_PRIVATE_KEY()
        }

        external fun getAPI_PRIVATE_KEY(): String

        fun getAPPID(): String {
            System.loadLibrary("api-keys")
            return getAPP_ID()
        }
        external fun getAPP_ID(): String


        fun getS3BUCKETNAME(): String {
            System.loadLibrary("api-keys")
            return getS3_BUCKET_NAME()
        }
        external fun getS3_BUCKET_NAME(): String


        fun getJWTKEY(): String {
            System.loadLibrary("api-keys")
            return getJWT_KEY()
        }
        external fun getJWT_KEY(): String


        fun getGOOGLEAPIKEY(): String {
            System.loadLibrary("api-keys")
            return getGOOGLE_API_KEY()
        }
        external fun getGOOGLE_API_KEY(): String


        fun getS3AESENCRYPTKEY(): String {
            System.loadLibrary("api-keys")
            return getS3_AES_ENCRYPT_KEY()
        }
        external fun getS3_AES_ENCRYPT_KEY(): String

        /**
         * This function has no loading wrapper, so the library must already be loaded by an
         * earlier wrapper call or by creating an instance.
         */
        external fun getFLAVOR(flavorMode: String): String
      }
}
