/*
 * Builds a throwaway RSA key pair and a self-signed certificate, packs the private key into a BKS
 * keystore, and points My2c2pConfig's test-mode fields at them. EnvelopeCrypto can then encrypt
 * with the certificate and decrypt with the keystore. The round trip shows both halves match.
 * Switching to production mode with text that is not a certificate then checks that encryption
 * fails with CryptoException. The config comes from getInstance, so the test puts isProductionMode
 * back afterwards.
 */
package com.garrovo.my2c2psdk.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.garrovo.my2c2psdk.cores.My2c2pConfig;
import com.garrovo.my2c2psdk.utils.CryptoException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class EnvelopeCryptoTest {

    @Test
    public void configuredCertificateRoundTripsAndBadOneFails() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Test Merchant");
        long now = System.currentTimeMillis();
        // Valid from a day before now to a day after (86,400,000 ms each way), so small clock
        // differences cannot make it expired or not yet valid. Issuer and subject are the same
        // name, which makes it self-signed.
        byte[] der = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(now - 86400000L),
                new Date(now + 86400000L), name, keyPair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())).getEncoded();
        Certificate certificate = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));

        // EnvelopeCrypto opens every keystore with its own store password. Storing a BKS needs the
        // provider registered.
        Security.addProvider(new BouncyCastleProvider());
        KeyStore keyStore = KeyStore.getInstance("BKS", new BouncyCastleProvider());
        keyStore.load(null, null);
        // The entry is protected by "key-pwd", which is separate from the store password. The
        // config carries only this one, as privateKeyPwd.
        keyStore.setKeyEntry("merchant", keyPair.getPrivate(), "key-pwd".toCharArray(), new Certificate[]{certificate});
        ByteArrayOutputStream keyStoreBytes = new ByteArrayOutputStream();
        keyStore.store(keyStoreBytes, "KEYSTORE_PASSWORD".toCharArray());

        Context context = RuntimeEnvironment.getApplication();
        My2c2pConfig config = My2c2pConfig.getInstance(context);
        config.isProductionMode = false;
        // PEM text: the MIME encoder breaks lines every 76 characters, the layout PEM readers
        // expect between the BEGIN and END markers.
        config.publicKey = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(der)
                + "\n-----END CERTIFICATE-----\n";
        // The keystore goes in as bare Base64, with no markers.
        config.privateKey = Base64.getMimeEncoder().encodeToString(keyStoreBytes.toByteArray());
        config.privateKeyPwd = "key-pwd";

        // encrypt returns Base64 text, so it is decoded back to bytes before decryption. The
        // plaintext goes in as UTF-8 bytes and comes back as a string.
        String envelope = EnvelopeCrypto.encrypt(context, "amount=12.50".getBytes(StandardCharsets.UTF_8));
        assertEquals("amount=12.50", EnvelopeCrypto.decryptWithConfig(context, Base64.getDecoder().decode(envelope)));

        config.isProductionMode = true;
        // Only the production fields change, and the working test-mode certificate stays set. The
        // failure therefore shows that production mode reads publicKeyProd.
        config.publicKeyProd = "not a certificate";
        assertThrows(CryptoException.class, () -> EnvelopeCrypto.encrypt(context, new byte[]{1}));
        // Put back so that later users of the same config see test mode again.
        config.isProductionMode = false;
    }
}
