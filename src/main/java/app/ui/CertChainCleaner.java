/*
 * Rebuilds a presented certificate chain into a path from the leaf to a trusted root for OkHttp.
 * Each round takes the last certificate placed so far and first asks the trust index for a trusted
 * certificate that issued and signed it. Failing that, it searches the remaining presented
 * certificates for one whose subject matches the issuer and whose key verifies the signature. The
 * walk ends when a self-signed trusted certificate verifies itself, and every failure surfaces as
 * SSLPeerUnverifiedException.
 */
package app.ui;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class CertChainCleaner extends CertificateChainCleaner {
    public final TrustRootIndex trustRootIndex;
    public CertChainCleaner(TrustRootIndex trustRootIndex) { this.trustRootIndex = trustRootIndex; }
    /**
     * Two cleaners are equal exactly when their trust indexes are equal, and hashCode uses the
     * same index so the two stay consistent.
     */
    @Override public final boolean equals(Object obj) { if (obj == this) return true; return (obj instanceof CertChainCleaner && Intrinsics.areEqual(((CertChainCleaner) obj).trustRootIndex, this.trustRootIndex)); }
    @Override public final int hashCode() { return this.trustRootIndex.hashCode(); }
    @Override
    public final List clean(List chain, String hostname) {
        try {
            // The deque holds the certificates not yet placed, so each presented certificate is
            // placed at most once; an empty chain makes removeFirst throw NoSuchElementException.
            ArrayDeque arrayDeque = new ArrayDeque(chain);
            ArrayList arrayList = new ArrayList();
            arrayList.add(arrayDeque.removeFirst());
            boolean foundValidIssuer = false;
            // Walks up from the leaf certificate, at most 9 links
            nextLink:
            for (int i = 0; i < 9; i++) {
                X509Certificate x509Certificate = (X509Certificate) arrayList.get(arrayList.size() - 1);
                X509Certificate subject = trustRootIndex.findByIssuerAndSignature(x509Certificate);
                if (subject == null) {
                    Iterator it = arrayDeque.iterator();
                    while (it.hasNext()) {
                        X509Certificate next = (X509Certificate) it.next();
                        if (Intrinsics.areEqual(x509Certificate.getIssuerDN(), next.getSubjectDN())) {
                            try {
                                x509Certificate.verify(next.getPublicKey());
                                it.remove();
                                arrayList.add(next);
                                continue nextLink;
                            } catch (GeneralSecurityException unused) {
                            }
                        }
                    }
                    if (foundValidIssuer) {
                        return arrayList;
                    }
                    throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + x509Certificate);
                }
                // A trusted certificate equal to a lone leaf is not added a second time.
                if (arrayList.size() > 1 || !x509Certificate.equals(subject)) {
                    arrayList.add(subject);
                }
                if (Intrinsics.areEqual(subject.getIssuerDN(), subject.getSubjectDN())) {
                    try {
                        subject.verify(subject.getPublicKey());
                        return arrayList;
                    } catch (GeneralSecurityException unused2) {
                    }
                }
                // Once a trusted certificate has been reached, running out of presented signers in
                // a later round returns the path built so far instead of failing.
                foundValidIssuer = true;
            }
            throw new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList);
        } catch (Throwable thrown) {
            // The same Throwable is rethrown, so SSLPeerUnverifiedException reaches callers
            // unchanged although clean declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the erased cast throws the
        // original object; the method never returns, and its return type only allows the form
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
