package com.pelmerex.se123paystubs.webservices

class APILibrary {

    init {
        System.loadLibrary("api-keys")
    }

    companion object {

        fun getS3POOLID(): String {
            // Companion calls never run the instance init block, so each getter loads the library
            // itself. Repeat loadLibrary calls in the same class loader do not reload it.
            System.loadLibrary("api-keys")
            return getS3_POOL_ID()
        }
        /**
         * The native symbol is bound by package, class and method name, so renaming or moving any
         * external breaks the link.
         */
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
         * Has no loading wrapper. The library must already be loaded, by constructing APILibrary
         * or calling a getter, or this throws UnsatisfiedLinkError.
         */
        external fun getFLAVOR(flavorMode: String): String
      }
}
