/*
 * Builds a signed JWT for an API request that carries an HMAC-SHA256 digest of the request. encode
 * picks the message (for GET, the lowercased URL path) and passes it to getAuthentication, which
 * Base64-encodes the message and a key made from the private API key plus the timestamp;
 * getAuthKey then computes the digest. The token is signed with the JWT key joined to that same
 * timestamp.
 */
package com.pelmerex.se123paystubs.webservices.web_services;

import android.util.Log;

import com.pelmerex.se123paystubs.webservices.APILibrary;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.io.Encoders;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class JWT {

    /**
     * Epoch milliseconds captured once per instance and reused in the "tck" claim and both keys,
     * so every token from one instance carries the same value.
     */
    Long TimeTicks = new Date().getTime();

    public String encode(String method, String url, String message) {
        Log.i("TimeTicks", "TimeTicks" + TimeTicks);
        try {
            String CkM="";

            // For GET the body is ignored: a url of "Users/List" gives the message "/users/list".
            if (method.equals("GET")) {
                message =  "/" + url.toLowerCase();
            }

            // A non-GET request with a null message skips the digest, leaving "ckm" as the empty
            // string.
            if (message != null) {

                CkM = getAuthentication(method, url, message);
            }
            Claims jwtSecurityKey = Jwts.claims();

            jwtSecurityKey.put("pky", APILibrary.Companion.getAPIPUBLICKEY());
            jwtSecurityKey.put("tck", TimeTicks);


            jwtSecurityKey.put("ckm", CkM);

            Log.i("encryptedRequest", "encryptedRequest" + CkM);

            String jwtSecretKey = APILibrary.Companion.getJWT_KEY() + ":" + TimeTicks;

            String hashAuthKey = Encoders.BASE64.encode(jwtSecretKey.getBytes());

            // The signing key is the UTF-8 bytes of the Base64 text; Keys.hmacShaKeyFor rejects
            // keys under 256 bits, which lands in the catch below.
            SecretKey key = Keys.hmacShaKeyFor(hashAuthKey.getBytes(StandardCharsets.UTF_8));

            Map<String, Object> headers = new HashMap<String, Object>();
            headers.put("typ", "JWT");

            String jwt = Jwts.builder()
                    .setHeader(headers)
                    .setClaims(jwtSecurityKey)
                    .setExpiration(new Date(new Date().getTime() + 86400000))
                    .setIssuedAt(new Date())
                    .signWith(key, SignatureAlgorithm.HS256)
                    .compact();

            return jwt;

        } catch (Exception ex) {
            // Any failure makes encode return null rather than throw.
            ex.printStackTrace();
            return null;
        }
    }

    public String getAuthentication(String method, String url, String message) {
        String Secrcet_Key = APILibrary.Companion.getAPIPRIVATEKEY() + ":" + TimeTicks;
        if (method.equals("GET")) {
            message =  "/" + url.toLowerCase(Locale.ROOT);
        }

        Log.i("message","message"+message);
        String finalSecreetKey = Encoders.BASE64.encode(Secrcet_Key.getBytes());
        String finalStringMessage= Encoders.BASE64.encode(message.getBytes());

        Log.i("finalmessage","finalmessage"+finalStringMessage);

        return getAuthKey(finalStringMessage,finalSecreetKey);
    }

    /**
     * Returns the empty string if the algorithm or key is rejected.
     */
    public String getAuthKey(String value, String key) {
        String finalResult = "";

        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            sha256_HMAC.init(secret_key);

            byte[] result = sha256_HMAC.doFinal(value.getBytes(StandardCharsets.UTF_8));

            finalResult = Encoders.BASE64.encode(result);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return finalResult;
    }
}
