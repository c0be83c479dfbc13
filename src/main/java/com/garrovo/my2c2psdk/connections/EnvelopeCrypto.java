/*
 * Wraps byte payloads in CMS (PKCS#7) enveloped data and opens them again. encrypt reads an X.509
 * certificate from the configuration singleton, picking the production or test one, and returns
 * the envelope as Base64 text. decryptWithConfig and decryptDefault both call the private decrypt,
 * which loads a BKS keystore, takes its first key and opens the envelope's first recipient entry.
 * decryptWithConfig supplies the configured keystore and key password, while decryptDefault
 * supplies the keystore and password held in this class. encrypt and decrypt each re-register the
 * BouncyCastle provider first, and failures inside their main try blocks are rethrown as
 * CryptoException.
 */
package com.garrovo.my2c2psdk.connections;

import android.content.Context;

import com.garrovo.my2c2psdk.cores.My2c2pConfig;
import com.garrovo.my2c2psdk.utils.CodecUtils;
import com.garrovo.my2c2psdk.utils.CryptoException;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;

import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.CMSEnvelopedDataGenerator;
import org.spongycastle.cms.CMSException;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.KeyTransRecipientInformation;
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.encoders.Base64;

/**
 * This class is used to encrypt and decrypt by PKCS#7(S/MIME) Protocol
 */
public final class EnvelopeCrypto {
    /**
     * Keystore in text form, used only by decryptDefault. decrypt turns it into bytes with
     * CodecUtils.decode and loads it as a BKS store.
     */
    private static String encodedKeystore = "AAAAAQAAABRvQtJ6JEy4eCyr3aiEUTmZ2Xy/0QAABSQEAAExAAABRSw71N4AAAABAAVYLjUwOQAA\nBGkwggRlMIIDTaADAgECAgkA6a0e/lQFe58wDQYJKoZIhvcNAQEFBQAwfjELMAkGA1UEBhMCU0cx\nCzAJBgNVBAgTAlNHMRIwEAYDVQQHEwlTaW5nYXBvcmUxDTALBgNVBAoTBDJjMnAxDTALBgNVBAsT\nBDJjMnAxDzANBgNVBAMTBm15MmMycDEfMB0GCSqGSIb3DQEJARYQbHVzaWFuYUAyYzJwLmNvbTAe\nFw0xNDA0MDMwNjUyMzJaFw0xNzA0MDIwNjUyMzJaMH4xCzAJBgNVBAYTAlNHMQswCQYDVQQIEwJT\nRzESMBAGA1UEBxMJU2luZ2Fwb3JlMQ0wCwYDVQQKEwQyYzJwMQ0wCwYDVQQLEwQyYzJwMQ8wDQYD\nVQQDEwZteTJjMnAxHzAdBgkqhkiG9w0BCQEWEGx1c2lhbmFAMmMycC5jb20wggEiMA0GCSqGSIb3\nDQEBAQUAA4IBDwAwggEKAoIBAQC3P57SswUvrrCfoz29VP6f7dbw8WU9ismyG0GDju/4OGBXTYPY\nLtkVQbBjByutoK3TYDwSEqaLXX8ihZj+J4uljSgArK7lME6/4769cmRkE+Xb7tsortTuObgxkWwD\n7AKA5T6tLTR9iUR0bsjyv9fNgj7dF+yUNf72/Kt41Ngdum+2ijrWoV1TB0hJAFVVfKnxm1jS3wuA\nTEp51l37JDe1GIlxtg0+JAnYYLNrGlUHdSm3O9VXEkFSqLSrmUopjSpL3Mq+RGPWvxIvlWkZ93Zy\nlcEflwlWcxwsJAe9hYmJ+VS2z4HxIW/0AXyDdjn8CEsXS35hE2P6GMSlMDymtEs5AgMBAAGjgeUw\ngeIwHQYDVR0OBBYEFBXrtS8oXDWj2lLS6zX+6m5MwEhbMIGyBgNVHSMEgaowgaeAFBXrtS8oXDWj\n2lLS6zX+6m5MwEhboYGDpIGAMH4xCzAJBgNVBAYTAlNHMQswCQYDVQQIEwJTRzESMBAGA1UEBxMJ\nU2luZ2Fwb3JlMQ0wCwYDVQQKEwQyYzJwMQ0wCwYDVQQLEwQyYzJwMQ8wDQYDVQQDEwZteTJjMnAx\nHzAdBgkqhkiG9w0BCQEWEGx1c2lhbmFAMmMycC5jb22CCQDprR7+VAV7nzAMBgNVHRMEBTADAQH/\nMA0GCSqGSIb3DQEBBQUAA4IBAQBKe4W5Co/hyVZdjhQz/jHZScFdvTm7Y4jpvBbs0hSTruu5UC4f\nT9qrmkiaaZgjykRPNIFyRJYo9Q+pkjrsRfOdmf1C6o74MZNs+KrINYcd+OPKcdU8fiU87vGjVV1w\nuCNISz3gjUuinzJwqqcdjxtYKmD1FwWOvhrVxd0wvDGDhT4YKICtoESxtHlFx1JbRvQnmREcwrT4\nQLIkjrsuxNU1pdeiOnT20TVDQ2iuJkINkSbzfq8NDVwFxccs48XkZXkWiYG6py9q2LlXm2LqtCiu\n+UlIcv2MbDxiLbZH/oqvYE5ecFQIoJjsQU9lZPuNsJImIKS2AnNuB6B59bQAcHLxAAAE9AAAABQj\n1izzVqvgL83f+zt6OXFzckrU1gAABmFhUc+ip74ubYIcDNBqB3JvI6GxxM4GztYSybAkxvUSx3KT\naV5cWL4vAxtQfaMeZVfE3eF8Fsr1xZjg6oSVoHE9xiRyE/SXdsvfHwsZtoA4J5kN42fq8mGqts8J\ntI8PKPTmx+v5qx5shm9DyRyrYHSeKcgrQYkBn3Ohgy9ezMPoBs6eQSJ42OS2ZwN4UKh6Y8FugdlQ\nkng2G3VARSys6thTtf5YyStPe6vAVu4fxJ9lslj8oXI5v2OGAUpX8bZtP4dsJDosZFphHKA8y7rI\nrRhHyHYn17i9rZx5tZc7agt91P8O+xJv0MJSE552DK10nesHQ2ueENw9a6aJDdvGg6LQgFR0Q+VC\n0G6mZAfVMyOwjZXjMk6FuZyU/Par1yN6eJA9zWabdW7mCsSQyg0Lce+UW+e7D1vb1ltvNdn77znQ\nD9YKYE4G4KnTLc7M2XJC8e1vIsWKnMSqDDIFMHFtGdg4wLAnSXYFmb3CXbcDs2UF09giPV8m2Hy+\nL0kQe6hAjH9eU/PsA4JMHUb7dvRmew5rqhg/6LiaR2cqftEgngz2leqR0iAA7nu6gyICO2+7wvVu\nGdOMg9JaTKFFRTUnjPtZ5x4xeK4fGiTvskZuVy9I/oXjO5PgF21C/1VcVLuhjD0BUKIgZqF1+9JP\nLbMG1XBKcSSJcWLf3UOcTtnx4rIMWa3xq3mebxA2zgFCvGW3fp4dEeq5qLHZlm1lx5CL9y7emsmf\nYdjo22CuuMskZ6o1PLcoyy9R8lw64R0EzD5eKSPzOs/CuAONlNjzbsKSt2FPiLS+o5Gi2B9ZlB7B\nAjUgAyBIM3k/0UUU33QFBx/ArGf51xE1nrTeOerIjt6QuV89MktG+kvbIX4XnSqAkR1xCqlF3lD8\nXr+OdRxX3YVrYnXri/uOu49tbtzqy06aMjq5e3fq/r8kGCuhvklz9nflomhmbBxo93HuugAWbVjr\nIp2/eHH0pA6xv4xvcPEM4Ikz3uarfd79DcR2jYmH84MnxNIinpvJ9kOq2Uu18nl6VqkF5HweLa0o\nLEm43IBLWT+7Qsa9vcfUALoKm1rmqZeWhYmStwPHLpMekhZg1LSaELGpIaaqe4p3Dsx5ZeOrb8Gy\nvdW+TmwmBVYfq3rDm2BpFmIe4rpXPKg9Vld/HMavJPfF95pToW0OPRUu4cAJja1E0XyVe2q8Ny9W\ngPGbetl1l6apzeLkD6xkX/6c9A49Pp0yDi8/ps2Wi7Mx+agtl7jXa20TncAgtMifjn6jpHzhel13\ni7rSTi1+YLv3oJ4oi8cfszUXLI3tfO+W7d+5vukCe20BOAoWTdfd1RGDe7l0ftkhhI0CU4qJS4q8\nW/Z3yjps5tbEhQ+M9itfROe2iL84b8WmYqLdd7wt4tLqAXRVRHsIn6xqa/Xki9gbCjtqda9bqNff\nvGvyWWrmmhjXyuZsmt8dcsCQSnGLoVvucG9z+cXq9Gc3zjwDNXE03qmgmbxzX+2Z9PKO3gbXmI0e\ndj0/aCZGK4vOcUL9dhN4K0imE1ak70g8P1IMR4loALLd49S5XeaBuqCyxNelt9j+X8FlnFX0l7Le\nW1wHrjBe5zPubxUNmslNeggSgy6SfMTUcETCIsZSrJ9zm0lVMVa7ievnAG8CDQP5xPuG3Yj1QiV2\nLCrMH50XEvS7AIrNEYCDSj095RB1BTLEMCB4eDNR\n";
    /**
     * decrypt always uses this value to load any keystore, including the configured one.
     * decryptDefault also passes it as the key-entry password, so the store and its key must share
     * this password.
     */
    private static String keystorePassword = "KEYSTORE_PASSWORD";

    /**
     * Encrypt by PKCS#7(S/MIME) Protocol, using the public certificate from configuration
     * 
     * @param context
     *            Transaction context
     * @param request
     *            Request data in binary
     * @return Return string
     * @throws CryptoException
     */
    public static String encrypt(Context context, byte[] request) throws CryptoException {
        try {
            try {
                // Removes any provider registered as "BC", then installs a BouncyCastleProvider at
                // position 1, ahead of the platform providers. Any failure here is only logged, so
                // encryption goes on with whatever providers are already registered.
                Security.removeProvider("BC");
                Security.insertProviderAt(new BouncyCastleProvider(), 1);
                Security.addProvider(new BouncyCastleProvider());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Public certificate from configuration
            String certificate = "";
            // The production flag decides which configured certificate is the recipient. An empty
            // or malformed string makes generateCertificate throw CertificateException, which is
            // rethrown as CryptoException.
            if (My2c2pConfig.getInstance(context).isProductionMode) {
                certificate = My2c2pConfig.getInstance(context).publicKeyProd;
            } else {
                certificate = My2c2pConfig.getInstance(context).publicKey;
            }

            // getBytes uses the platform default charset, which is enough for PEM text.
            // generateCertificate accepts either PEM or DER input.
            ByteArrayInputStream certificateStream = new ByteArrayInputStream(certificate.getBytes());
            // In-memory BKS store that only holds the parsed certificate. Nothing is read from
            // disk.
            KeyStore ks = KeyStore.getInstance("BKS", new BouncyCastleProvider());
            CertificateFactory cf = CertificateFactory.getInstance("X.509", new BouncyCastleProvider());
            Certificate pubKey = cf.generateCertificate(certificateStream);

            // Loading with a null stream creates an empty store. A KeyStore must be loaded before
            // setCertificateEntry, or it throws KeyStoreException.
            ks.load(null, "".toCharArray());
            // The alias here must match the one used in getCertificate below, or that lookup
            // returns null.
            ks.setCertificateEntry("", pubKey);
            certificateStream.close();

            X509Certificate recipient = (X509Certificate) ks.getCertificate("");
            CMSEnvelopedDataGenerator gen = new CMSEnvelopedDataGenerator();
            // The recipient certificate's public key wraps the random content key that the
            // generator creates for this message.
            gen.addKeyTransRecipient(recipient);

            // The payload is encrypted with AES-128 in CBC mode. The wrapped key and the
            // ciphertext end up in one DER-encoded envelope.
            CMSEnvelopedData ed = gen.generate(new CMSProcessableByteArray(request),
                    CMSEnvelopedDataGenerator.AES128_CBC, new BouncyCastleProvider());
            // The DER bytes are Base64-encoded, and those ASCII bytes are read as UTF-8 so they
            // can be returned as a String.
            return new String(Base64.encode(ed.getEncoded()), "UTF-8");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new CryptoException(e.getMessage());
        } catch (CMSException e) {
            e.printStackTrace();
            throw new CryptoException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            throw new CryptoException(e.getMessage());
        } catch (KeyStoreException e) {
            e.printStackTrace();
            throw new CryptoException(e.getMessage());
        } catch (CertificateException e) {
            e.printStackTrace();
            throw new CryptoException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw new CryptoException(e.getMessage());
        }
    }

    /**
     * Decrypt by PKCS#7(S/MIME) Protocol
     * 
     * @param encodedKeystore
     *            KeyStore in encoded form, opened with the SDK keystore password
     * @param keyPassword
     *            Private key password
     * @param responseData
     *            Encrypted data to decrypt
     * @return decrypted data
     */
    private static String decrypt(String encodedKeystore, String keyPassword, byte[] responseData)
                                                                                            throws CryptoException {
        // Same provider setup as in encrypt. It must run before KeyStore.getInstance("BKS") below,
        // which has no explicit provider and so resolves through the registered provider list.
        try {
            Security.removeProvider("BC");
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
            Security.addProvider(new BouncyCastleProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The keystore arrives as text, and CodecUtils.decode turns it into the raw keystore
            // bytes.
            byte[] keyStoreDecodedData = CodecUtils.decode(encodedKeystore);
            ByteArrayInputStream keyStoreStream = new ByteArrayInputStream(keyStoreDecodedData);
            KeyStore keyStore = KeyStore.getInstance("BKS");
            // The store's integrity password is always the class field keystorePassword. The
            // keyPassword argument only unlocks the key entry on the next line.
            keyStore.load(keyStoreStream, keystorePassword.toCharArray());
            // Uses the first alias the store lists, so the keystore must hold its private key as
            // that first entry. An empty store makes nextElement throw NoSuchElementException,
            // which the catch-all turns into CryptoException.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(
                    keyStore.aliases().nextElement(), keyPassword.toCharArray());
            // responseData must be the raw DER envelope, not Base64. decryptDefault decodes Base64
            // before calling here, while decryptWithConfig passes its bytes through unchanged.
            CMSEnvelopedData envData = new CMSEnvelopedData(responseData);
            Collection recipients = envData.getRecipientInfos().getRecipients();
            // Only the first recipient is tried. If it is not a key-transport recipient, the cast
            // fails and the error ends up as CryptoException.
            KeyTransRecipientInformation recipientInfo = (KeyTransRecipientInformation) recipients.iterator().next();
            JceKeyTransEnvelopedRecipient recipient = new JceKeyTransEnvelopedRecipient(privateKey);
            recipient.setProvider(new BouncyCastleProvider());
            // The private key unwraps the content key, and that content key then decrypts the
            // payload. A key that does not match the recipient fails with CMSException.
            byte[] decryptedData = recipientInfo.getContent(recipient);
            // The plaintext bytes are read with the platform default charset.
            return new String(decryptedData);
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
            throw new CryptoException(fe.getMessage());
        } catch (CertificateException ce) {
            ce.printStackTrace();
            throw new CryptoException(ce.getMessage());
        } catch (NoSuchAlgorithmException nse) {
            nse.printStackTrace();
            throw new CryptoException(nse.getMessage());
        } catch (CMSException cms) {
            cms.printStackTrace();
            throw new CryptoException(cms.getMessage());
        } catch (KeyStoreException ke) {
            ke.printStackTrace();
            throw new CryptoException(ke.getMessage());
        } catch (UnrecoverableKeyException ue) {
            ue.printStackTrace();
            throw new CryptoException(ue.getMessage());
        } catch (IOException ie) {
            ie.printStackTrace();
            throw new CryptoException(ie.getMessage());
        } catch (Exception de) {
            de.printStackTrace();
            throw new CryptoException(de.getMessage());
        }
    }

    /**
     * Decrypt with encoded keystore from <code>My2c2pConfig</code>
     * 
     * @param context
     *            Transaction context
     * @param responseData
     *            Encrypted data to decrypt
     * @return Return decrypted data
     */
    public static String decryptWithConfig(Context context, byte[] responseData) throws CryptoException {
        // Decrypt using the Keystore saved in configration
        return decrypt(My2c2pConfig.getInstance(context).privateKey,
                My2c2pConfig.getInstance(context).privateKeyPwd, responseData);
    }
    
    /**
     * Decrypt with encoded keystore contained in SDK
     * 
     * @param responseData
     *            Base64 encoded data to decrypt
     * @return Return decrypted data
     */
    public static String decryptDefault(String responseData) throws CryptoException{
        // Decrypt using the SDK default Keystore
        byte[] byteResponseData = Base64.decode(responseData);
        // responseData has already been Base64-decoded on the line above, outside decrypt's
        // handlers, so a failure there is not turned into CryptoException.
        return decrypt(encodedKeystore, keystorePassword, byteResponseData);
    }
}
