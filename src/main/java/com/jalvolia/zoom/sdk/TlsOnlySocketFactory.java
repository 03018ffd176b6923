/*
 * Hands every socket call to the wrapped factory and, when the socket returned is an SSLSocket,
 * narrows its enabled protocols to the single TLS 1.2 entry before returning it. The cipher suite
 * lists are passed through unchanged. Sockets that are not SSLSockets come back untouched.
 */
package com.jalvolia.zoom.sdk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

// Wraps a socket factory and restricts every created SSL socket to TLS 1.2
final class TlsOnlySocketFactory
        extends SSLSocketFactory {
    /**
     * Factory that creates every socket. This class only adjusts the result.
     */
    private final SSLSocketFactory delegate;
    public TlsOnlySocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }
    @Override
    public final String[] getDefaultCipherSuites() { return delegate.getDefaultCipherSuites(); }
    @Override
    public final String[] getSupportedCipherSuites() { return delegate.getSupportedCipherSuites(); }
    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Socket wrapped = delegate.createSocket(s, host, port, autoClose);
        // The instanceof check keeps a plain Socket from the delegate from causing a
        // ClassCastException.
        if (wrapped instanceof SSLSocket) {
            ((SSLSocket) wrapped).setEnabledProtocols(enabledProtocols);
        }
        return wrapped;
    }
    @Override
    public final Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
        return socket;
    }
    @Override
    public final Socket createSocket(String host, int port, InetAddress address, int localPort) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port, address, localPort);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
        return socket;
    }
    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        Socket socket = delegate.createSocket(address, port);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
        return socket;
    }
    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress address2, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, address2, localPort);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
        return socket;
    }
    /**
     * Shared by all instances. setEnabledProtocols throws IllegalArgumentException if the platform
     * does not support a protocol listed here.
     */
    private static final String[] enabledProtocols = new String[] { "TLSv1.2" };
}
