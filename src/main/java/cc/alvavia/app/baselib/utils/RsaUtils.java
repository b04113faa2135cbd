/*
 * RSA helpers: encrypt and dencrypt wrap blankj EncryptUtils with 1024-bit keys and
 * RSA/ECB/PKCS1Padding, carrying ciphertext as hex strings. loadPublicKey and loadPrivateKey turn
 * Base64 text into Java key objects from X.509 and PKCS#8 encodings respectively. These methods
 * print or log exceptions rather than throwing them: on a caught failure the string methods return
 * an empty string and the key loaders return null, so callers must check for those values.
 */
package cc.alvavia.app.baselib.utils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaUtils {
    public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";
    /**
     * Encodes the text as UTF-8 and encrypts it with the encoded public key bytes, returning hex;
     * the empty-string fallback is reached only on the encoding exception.
     */
    public static String encrypt(String plainText, byte[] publickey_bytes) {
        try {
            byte[] plainTextBytes = plainText.getBytes("UTF-8");
            return EncryptUtils.encryptRSA2HexString(plainTextBytes, publickey_bytes, 1024, ECB_PKCS1_PADDING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Decrypts hex ciphertext with the encoded private key bytes; the plaintext bytes become a
     * String in the platform default charset, and any exception gives an empty string.
     */
    public static String dencrypt(String referenceId, byte[] private_bytes) {
        try {
            byte[] decrypted = EncryptUtils.decryptHexStringRSA(referenceId, private_bytes, 1024, ECB_PKCS1_PADDING);
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 读取公钥
     * @return  公钥
     */
    public static PublicKey loadPublicKey(String base64Key) {
        try {
            // A NullPointerException raised while decoding or building the key is logged as empty
            // key data and leads to null.
            byte[] bytes = EncodeUtils.base64Decode(base64Key);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The cast holds because the factory was obtained for the RSA algorithm.
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(bytes));
            return publicKey;
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("无此算法");
        } catch (InvalidKeySpecException e) {
            LogUtils.e("公钥非法");
        } catch (NullPointerException e) {
            LogUtils.e("公钥数据为空");
        }
        return null;
    }


    /**
     * 读取私钥
     * @return  私钥
     */
    public static PrivateKey loadPrivateKey(String base64Key) {
        try {
            byte[] bytes= EncodeUtils.base64Decode(base64Key);
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec  = new PKCS8EncodedKeySpec(bytes);
            KeyFactory keyFactory= KeyFactory.getInstance("RSA");
            // Expects PKCS#8 DER bytes; a key in another encoding raises InvalidKeySpecException,
            // which is logged and gives null.
            return keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        }catch (NoSuchAlgorithmException e){
            LogUtils.e("无此算法");
        } catch (InvalidKeySpecException e) {
            LogUtils.e("私钥非法");
        }catch (NullPointerException e){
            LogUtils.e("私钥数据为空");
        }
        return null;
    }
}
