// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth).
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract String getPhoneNumber();
}
