package com.garrovo.my2c2psdk.cores;

import android.content.Context;

/**
 * <h1>SDK configuration</h1>
 * One configuration for the whole app, set by the merchant before payments are encrypted or
 * responses decrypted.
 */
public class My2c2pConfig {

    private static My2c2pConfig instance;

    /**
     * Picks publicKeyProd instead of publicKey for encryption.
     */
    public boolean isProductionMode = false;
    /**
     * X.509 certificate text (PEM) that requests are encrypted for.
     */
    public String publicKey = "";
    public String publicKeyProd = "";
    /**
     * Base64 encoded BKS keystore holding the key that responses are decrypted with.
     */
    public String privateKey = "";
    public String privateKeyPwd = "";

    private My2c2pConfig() {
    }

    public static synchronized My2c2pConfig getInstance(Context context) {
        if (instance == null) {
            instance = new My2c2pConfig();
        }
        return instance;
    }
}
