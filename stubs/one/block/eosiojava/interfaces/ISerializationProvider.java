/*
 * Stand-in for the eosio-java serialization interface (the maker's, not served): turns a transaction's JSON
 * into the serialized text that is signed and pushed.
 */
package one.block.eosiojava.interfaces;

public interface ISerializationProvider {
    String serializeTransaction(String transactionJson);
}
