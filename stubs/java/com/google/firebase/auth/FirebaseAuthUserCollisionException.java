// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException: an account with that
// email already exists.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {

    FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
