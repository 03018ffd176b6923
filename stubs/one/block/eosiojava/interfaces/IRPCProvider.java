/*
 * Stand-in for the eosio-java chain RPC interface (the maker's, not served), with the calls that the
 * transaction processor, the ABI provider and BlockchainAPI make. Each request body is the JSON of the
 * chain call; each answer is the JSON text that the chain returns.
 */
package one.block.eosiojava.interfaces;

import okhttp3.RequestBody;

public interface IRPCProvider {
    String getInfo();

    String getBlock(RequestBody requestBody);

    String getRawAbi(RequestBody requestBody);

    String getRequiredKeys(RequestBody requestBody);

    String getAccount(RequestBody requestBody);
}
