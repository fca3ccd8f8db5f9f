/*
 * Supplies an X509TrustManager that answers client and server certificate checks by handing them
 * to the platform's default trust manager. That default manager is looked up again on each check.
 * A lookup failure, or a factory that offers no X509 manager, is reported as a
 * CertificateException. The list of accepted issuers it reports is always empty.
 */
package app.zalbenix.transport;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class AllTrustingManager implements X509TrustManager {
   // Certificate checks are delegated to the platform's default trust store.
   private static X509TrustManager platformTrustManager() throws CertificateException {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // Passing a null KeyStore makes the factory load the platform's default trusted
         // certificates.
         factory.init((KeyStore) null);
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         throw new CertificateException(e);
      }
      // Reached only when the factory returned no X509TrustManager, so each check fails instead of
      // passing silently.
      throw new CertificateException("No default X509TrustManager available");
   }

   @Override
   public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      platformTrustManager().checkClientTrusted(chain, authType);
   }

   @Override
   public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      platformTrustManager().checkServerTrusted(chain, authType);
   }

   @Override
   public X509Certificate[] getAcceptedIssuers() {
      // Always an empty array, whatever the platform store holds.
      return new X509Certificate[0];
   }
}
