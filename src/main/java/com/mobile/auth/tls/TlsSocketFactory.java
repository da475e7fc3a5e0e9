/*
 * Wraps another SSLSocketFactory so that each SSL socket it creates is limited to TLS 1.1 and 1.2.
 * Every createSocket overload forwards to the delegate and passes the result through
 * restrictProtocols, while the cipher-suite getters forward unchanged. Errors from the delegate or
 * from protocol setup go to ExceptionProcessor and become a null return rather than a thrown
 * exception. As in SdkConfig, each method first offers its call to PatchProxy when
 * changeQuickRedirect is set, and returns the proxy's result if it reports support.
 */
package com.mobile.auth.tls;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public final class TlsSocketFactory extends SSLSocketFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This array replaces the socket's whole enabled list, so any other version the delegate had
     * enabled is switched off. setEnabledProtocols throws if a listed version is unsupported, and
     * restrictProtocols then closes the socket and returns null.
     */
    private static final String[] ENABLED_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    /**
     * Only the constructor sets this. If it is null, every forwarding method raises a
     * NullPointerException inside its try, reports it and returns null.
     */
    SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory socketFactory) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode means the patch takes over construction: afterSuper runs
            // and the constructor returns without assigning delegate.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{socketFactory});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = socketFactory;
    }

    /** Restricts SSL sockets to the TLS versions in ENABLED_PROTOCOLS. */
    public static Socket restrictProtocols(Socket socket) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(socket, null, changeQuickRedirect, "2", Socket.class, Socket.class);
            if (proxy.isSupported) {
                return (Socket) proxy.result;
            }
        }
        try {
            // Non-SSL sockets and null pass through unchanged, since instanceof is false for null.
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(ENABLED_PROTOCOLS);
            }
            return socket;
        } catch (Throwable th) {
            // The failed socket is closed, and any error from close is swallowed, so a partly
            // configured socket is not handed back and the caller gets null.
            ExceptionProcessor.processException(th);
            if (socket != null) {
                try {
                    socket.close();
                } catch (Throwable ignored) {
                }
            }
            return null;
        }
    }

    @Override
    public final Socket createSocket(String str, int i) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Integer.valueOf(i), String.class, Integer.TYPE, Socket.class}, this, changeQuickRedirect, "3");
            if (proxy.isSupported) {
                return (Socket) proxy.result;
            }
        }
        // Example: createSocket("host", 443) takes a socket from the delegate, restricts it to
        // TLSv1.1 and TLSv1.2, and returns it. If connecting throws, the caller receives null
        // instead of an exception.
        try {
            return restrictProtocols(this.delegate.createSocket(str, i));
        } catch (Throwable th) {
            ExceptionProcessor.processException(th);
            return null;
        }
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Integer.valueOf(i), inetAddress, Integer.valueOf(i2), String.class, Integer.TYPE, InetAddress.class, Integer.TYPE, Socket.class}, this, changeQuickRedirect, "4");
            if (proxy.isSupported) {
                return (Socket) proxy.result;
            }
        }
        try {
            return restrictProtocols(this.delegate.createSocket(str, i, inetAddress, i2));
        } catch (Throwable th) {
            ExceptionProcessor.processException(th);
            return null;
        }
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inetAddress, Integer.valueOf(i), InetAddress.class, Integer.TYPE, Socket.class}, this, changeQuickRedirect, "5");
            if (proxy.isSupported) {
                return (Socket) proxy.result;
            }
        }
        try {
            return restrictProtocols(this.delegate.createSocket(inetAddress, i));
        } catch (Throwable th) {
            ExceptionProcessor.processException(th);
            return null;
        }
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inetAddress, Integer.valueOf(i), inetAddress2, Integer.valueOf(i2), InetAddress.class, Integer.TYPE, InetAddress.class, Integer.TYPE, Socket.class}, this, changeQuickRedirect, "6");
            if (proxy.isSupported) {
                return (Socket) proxy.result;
            }
        }
        try {
            return restrictProtocols(this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
        } catch (Throwable th) {
            ExceptionProcessor.processException(th);
            return null;
        }
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", String[].class);
            if (proxy.isSupported) {
                return (String[]) proxy.result;
            }
        }
        try {
            // Returned as the delegate reports them, not filtered against ENABLED_PROTOCOLS; null
            // on failure.
            return this.delegate.getDefaultCipherSuites();
        } catch (Throwable th) {
            ExceptionProcessor.processException(th);
            return null;
        }
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "9", String[].class);
            if (proxy.isSupported) {
                return (String[]) proxy.result;
            }
        }
        try {
            return this.delegate.getSupportedCipherSuites();
        } catch (Throwable th) {
            ExceptionProcessor.processException(th);
            return null;
        }
    }

    @Override
    public final Socket createSocket(Socket socket, String str, int i, boolean z) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{socket, str, Integer.valueOf(i), Boolean.valueOf(z), Socket.class, String.class, Integer.TYPE, Boolean.TYPE, Socket.class}, this, changeQuickRedirect, "7");
            if (proxy.isSupported) {
                return (Socket) proxy.result;
            }
        }
        try {
            return restrictProtocols(this.delegate.createSocket(socket, str, i, z));
        } catch (Throwable th) {
            ExceptionProcessor.processException(th);
            return null;
        }
    }
}
