/*
 * Stand-in for the eosio-java transaction session (the maker's, not served): holds the providers and hands
 * out a transaction processor that uses them.
 */
package one.block.eosiojava.session;

import one.block.eosiojava.implementations.ABIProviderImpl;
import one.block.eosiojava.interfaces.IRPCProvider;
import one.block.eosiojava.interfaces.ISerializationProvider;
import one.block.eosiojava.interfaces.ISignatureProvider;

public class TransactionSession {
    private final ISerializationProvider serializationProvider;
    private final IRPCProvider rpcProvider;
    private final ABIProviderImpl abiProvider;
    private final ISignatureProvider signatureProvider;

    public TransactionSession(ISerializationProvider serializationProvider, IRPCProvider rpcProvider,
            ABIProviderImpl abiProvider, ISignatureProvider signatureProvider) {
        this.serializationProvider = serializationProvider;
        this.rpcProvider = rpcProvider;
        this.abiProvider = abiProvider;
        this.signatureProvider = signatureProvider;
    }

    /** A new processor for one transaction. */
    public TransactionProcessor getTransactionProcessor() {
        return new TransactionProcessor(serializationProvider, rpcProvider, abiProvider, signatureProvider);
    }
}
