/*
 * Holds an error message string and a user model as public fields. Note that the constructor takes
 * the error first.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserModel;

public class RegisterAccountKitEvent {

    public String errResponse;
    public MivoUserModel mivoUserModel;

    public RegisterAccountKitEvent(String errResponse, MivoUserModel mivoUserModel) {
        this.errResponse = errResponse;
        this.mivoUserModel = mivoUserModel;
    }
}
