/*
 * Stand-in for the eosio-java action authorization model (the maker's, not served): the actor and the
 * permission that authorize an action.
 */
package one.block.eosiojava.models.rpcProvider;

public class Authorization {
    private final String actor;
    private final String permission;

    public Authorization(String actor, String permission) {
        this.actor = actor;
        this.permission = permission;
    }

    public String getActor() {
        return actor;
    }

    public String getPermission() {
        return permission;
    }
}
