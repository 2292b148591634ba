// Stand-in for the Cast framework's SessionProvider: a provider of extra session types (the app offers none).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
