/*
 * Stand-in for the eosio-java action model (the maker's, not served): a contract action with its
 * authorizations and its data as JSON text.
 */
package one.block.eosiojava.models.rpcProvider;

import java.util.List;

public class Action {
    private final String account;
    private final String name;
    private final List<Authorization> authorization;
    private final String data;

    public Action(String account, String name, List<Authorization> authorization, String data) {
        this.account = account;
        this.name = name;
        this.authorization = authorization;
        this.data = data;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public List<Authorization> getAuthorization() {
        return authorization;
    }

    public String getData() {
        return data;
    }
}
