package cc.alvavia.app.baselib.constant;

/**
 * Holds raw key bytes. Each array is static final, but its contents can still be changed by any
 * caller.
 */
public class EncryptionKeyConstants {
    // DER-encoded RSA public key (X.509)
    public static final byte[] LOGIN_PUBLIC_KEY = new byte[]{/* PLACEHOLDER_LOGIN_PUBLIC_KEY */};
    // DER-encoded RSA private key (PKCS#8)
    public static final byte[] LOGIN_PRIVATE_KEY = new byte[]{/* PLACEHOLDER_LOGIN_PRIVATE_KEY */};

    /**
     * Keep this field name exactly as spelled; renaming it breaks every reference to it.
     */
    public static final byte LOGIN_PUBLIC_KEYP_ROVINCIAL[] = new byte[]{
            /* PLACEHOLDER_LOGIN_PUBLIC_KEY_PROVINCIAL */
    };

    public static final byte LOCAL_PUBLIC_KEY[] = {/* PLACEHOLDER_LOCAL_PUBLIC_KEY */};
    public static final byte LOCAL_PRIVATE_KEY[] = {/* PLACEHOLDER_LOCAL_PRIVATE_KEY */};
}
