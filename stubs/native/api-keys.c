/*
 * Stand-in for the app's native api-keys library (libapi-keys.so): the JNI side of the external
 * funs in the companion object of com.pelmerex.se123paystubs.webservices.APILibrary. They are
 * instance methods of the class APILibrary$Companion, so the symbols are
 * Java_com_pelmerex_se123paystubs_webservices_APILibrary_00024Companion_<name>, with '_' in a
 * name written "_1" and '$' written "_00024". Every value is a fixed test value, the ones the
 * server stand-in checks; getFLAVOR answers "LIVE" whatever mode it is asked about.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libapi-keys.so api-keys.c
 */
#include <jni.h>

#define KEY(name, value)                                                                       \
    JNIEXPORT jstring JNICALL                                                                  \
    Java_com_pelmerex_se123paystubs_webservices_APILibrary_00024Companion_##name(JNIEnv *env,  \
                                                                                 jobject thiz) \
    {                                                                                          \
        (void) thiz;                                                                           \
        return (*env)->NewStringUTF(env, value);                                               \
    }

KEY(getAPI_1PUBLIC_1KEY, "standin-public-key")
KEY(getAPI_1PRIVATE_1KEY, "standin-private-key")
KEY(getJWT_1KEY, "standin-jwt-key")
KEY(getS3_1BUCKET_1NAME, "standin-bucket")
KEY(getS3_1POOL_1ID, "us-east-1:00000000-0000-0000-0000-000000000000")
KEY(getAPP_1ID, "standin-app-id")
KEY(getAPP_1ID_1FAQ, "standin-faq-app-id")
KEY(getGOOGLE_1API_1KEY, "standin-google-key")
KEY(getS3_1AES_1ENCRYPT_1KEY, "c3RhbmRpbi1hZXMta2V5LTAxMjM0NTY3ODlhYmNkZWY=")

JNIEXPORT jstring JNICALL
Java_com_pelmerex_se123paystubs_webservices_APILibrary_00024Companion_getFLAVOR(JNIEnv *env,
                                                                                jobject thiz,
                                                                                jstring flavorMode)
{
    (void) thiz;
    (void) flavorMode;
    return (*env)->NewStringUTF(env, "LIVE");
}
