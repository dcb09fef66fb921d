// Stand-in for the sign-in service's account: its name is "" until a run or a test signs in.
package com.torbedor.app.account.api;

public class Account {

    static final Account INSTANCE = new Account();

    private volatile String name = "";

    public String getName() {
        return name;
    }

    public void signIn(String accountName) {
        name = accountName;
    }

    public void signOut() {
        name = "";
    }
}
