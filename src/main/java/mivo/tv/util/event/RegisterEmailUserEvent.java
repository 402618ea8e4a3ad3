/*
 * Holds a user model and an error message string as public fields. The constructor sets them once,
 * user first.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserModel;

public class RegisterEmailUserEvent {

    public MivoUserModel mivoUserModel;
    public String errResponse;

    public RegisterEmailUserEvent(MivoUserModel mivoUserModel, String errResponse) {
        this.mivoUserModel = mivoUserModel;
        this.errResponse = errResponse;
    }

}
