/*
 * Stores the signed-in Account as one Gson JSON string in a private SharedPreferences file and
 * implements the repository contract on top of it. save overwrites that string. get parses it back
 * and treats a missing entry as not authenticated. delete removes the entry, so later get calls
 * throw again until the next save.
 */
package br.com.alsavel.android.auth.data.account.local;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.domain.error.NotAuthenticatedError;
import br.com.alsavel.android.auth.domain.persistence.AccountRepository;

import com.google.gson.Gson;

public class AccountSharedPreferences implements AccountRepository {
    private static final String ACCOUNT_SHARED_PREFERENCES_KEY = "ACCOUNT_SHARED_PREFERENCES_KEY";
    private static final String ACCOUNT_KEY = "ACCOUNT_KEY";

    private final SharedPreferences sharedPref;

    public AccountSharedPreferences(Context context) {
        sharedPref = context.getSharedPreferences(ACCOUNT_SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public void save(Account data) {
        // apply writes to disk in the background but updates the in-memory map at once, so a get
        // right after save already sees the new JSON.
        sharedPref.edit().putString(ACCOUNT_KEY, new Gson().toJson(data)).apply();
    }

    @Override
    public Account get() throws NotAuthenticatedError {
        String accountJson = sharedPref.getString(ACCOUNT_KEY, "");
        // A key that was never saved, or was deleted, returns the default, so it raises
        // NotAuthenticatedError before any Gson parsing is tried.
        if (accountJson.isEmpty()) throw new NotAuthenticatedError("Not logged.");
        return new Gson().fromJson(accountJson, Account.class);
    }

    @Override
    public void delete() {
        sharedPref.edit().remove(ACCOUNT_KEY).apply();
    }
}
