/*
 * Stand-in for the key and signature text formats of the eosio-java libraries (the maker's, not served).
 * Written from the app's calls; BouncyCastle does the elliptic-curve maths (secp256k1 for K1, secp256r1 for R1).
 * Formats (plain, this stand-in's own): private key "PVT_<K1|R1>_" + 32-byte scalar in hex, public key
 * "PUB_<K1|R1>_" + compressed point (33 bytes) in hex, signature "SIG_<K1|R1>_" + r and s (32 bytes each) in hex.
 * A transaction is signed over SHA-256(chain id bytes || serialized transaction bytes).
 */
package one.block.eosiojava.utilities;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

public final class EosKeys {
    public static final String K1 = "K1";
    public static final String R1 = "R1";

    private static final SecureRandom RANDOM = new SecureRandom();

    private EosKeys() {
    }

    /** Private key text for a curve, from any secret bytes (taken modulo the curve order, never zero). */
    public static String privateKey(String curve, byte[] secret) {
        BigInteger n = domain(curve).getN();
        BigInteger d = new BigInteger(1, secret).mod(n.subtract(BigInteger.ONE)).add(BigInteger.ONE);
        return "PVT_" + curve + "_" + Hex.toHexString(BigIntegers.asUnsignedByteArray(32, d));
    }

    /** A new random private key for a curve. */
    public static String generatePrivateKey(String curve) {
        byte[] secret = new byte[32];
        RANDOM.nextBytes(secret);
        return privateKey(curve, secret);
    }

    /** The public key text that belongs to a private key text. */
    public static String publicKey(String privateKey) {
        String curve = curveOf(privateKey, "PVT");
        byte[] point = domain(curve).getG().multiply(scalar(privateKey)).normalize().getEncoded(true);
        return "PUB_" + curve + "_" + Hex.toHexString(point);
    }

    /** The digest a transaction's signatures are made over. */
    public static byte[] transactionDigest(String chainId, String serializedTransaction) {
        SHA256Digest sha = new SHA256Digest();
        byte[] chain = Hex.decode(chainId);
        byte[] transaction = Hex.decode(serializedTransaction);
        sha.update(chain, 0, chain.length);
        sha.update(transaction, 0, transaction.length);
        byte[] digest = new byte[32];
        sha.doFinal(digest, 0);
        return digest;
    }

    /** Signs a digest (deterministic ECDSA) and returns the signature text. */
    public static String sign(String privateKey, byte[] digest) {
        String curve = curveOf(privateKey, "PVT");
        ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
        signer.init(true, new ECPrivateKeyParameters(scalar(privateKey), domain(curve)));
        BigInteger[] rs = signer.generateSignature(digest);
        return "SIG_" + curve + "_" + Hex.toHexString(BigIntegers.asUnsignedByteArray(32, rs[0]))
                + Hex.toHexString(BigIntegers.asUnsignedByteArray(32, rs[1]));
    }

    /** True when the signature was made over the digest by the public key's private key. */
    public static boolean verify(String publicKey, byte[] digest, String signature) {
        String curve = curveOf(publicKey, "PUB");
        if (!curve.equals(curveOf(signature, "SIG"))) {
            return false;
        }
        if (!signature.substring(7).matches("[0-9a-f]{128}")) {
            throw new IllegalArgumentException("Malformed signature: " + signature);
        }
        byte[] rs = Hex.decode(signature.substring(7));
        ECDomainParameters domain = domain(curve);
        ECDSASigner verifier = new ECDSASigner();
        verifier.init(false, new ECPublicKeyParameters(domain.getCurve().decodePoint(Hex.decode(publicKey.substring(7))), domain));
        return verifier.verifySignature(digest, new BigInteger(1, rs, 0, 32), new BigInteger(1, rs, 32, 32));
    }

    /** The curve ("K1" or "R1") named by a key or signature text of the given kind (PVT, PUB or SIG). */
    public static String curveOf(String text, String kind) {
        if (text == null || text.length() < 8 || !text.startsWith(kind + "_") || text.charAt(6) != '_') {
            throw new IllegalArgumentException("Not a " + kind + " text: " + text);
        }
        String curve = text.substring(kind.length() + 1, 6);
        domain(curve);
        return curve;
    }

    private static BigInteger scalar(String privateKey) {
        return new BigInteger(1, Hex.decode(privateKey.substring(7)));
    }

    private static ECDomainParameters domain(String curve) {
        if (!K1.equals(curve) && !R1.equals(curve)) {
            throw new IllegalArgumentException("Unknown curve: " + curve);
        }
        X9ECParameters params = CustomNamedCurves.getByName(K1.equals(curve) ? "secp256k1" : "secp256r1");
        return new ECDomainParameters(params.getCurve(), params.getG(), params.getN(), params.getH());
    }
}
