/*
 * Builds TLS sockets for the Apache HTTP client from a chosen SSLContext, then checks the host
 * name on layered sockets.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class LiveHost extends SSLSocketFactory
{
  /**
   * This initializer runs before either constructor's body, so the public constructor first makes
   * a TLS context and then replaces it with the one it is given.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");
  
  /**
   * The private constructor builds trust from the given key store: its trust managers initialise
   * the context, and no key managers or random source are set.
   */
  private LiveHost(final KeyStore keyStore)
    throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    super(keyStore);
    final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trustManagerFactory.init(keyStore);
    this.sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
  }
  
  public LiveHost(SSLContext context)
    throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    // The key store goes to the parent as null; here trust comes only from the SSLContext passed
    // in.
    super((KeyStore)null);
    this.sslContext = context;
  }
  
  @Override
  public final Socket createSocket()
    throws IOException
  {
    // Unconnected sockets come straight from the context's factory, with no host check, because no
    // host is known yet.
    return this.sslContext.getSocketFactory().createSocket();
  }
  
  @Override
  public final Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose)
    throws IOException
  {
    // Layered sockets wrap an existing connection, such as one made through a proxy, in TLS for
    // the given host and port.
    final SSLSocket sslSocket = (SSLSocket)this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    // The parent's host name verifier checks the host against the socket's certificate and throws
    // if they do not match, so no socket is returned then.
    getHostnameVerifier().verify(host, sslSocket);
    return sslSocket;
  }
}
