/*
 * Client type for the service registered under the name "RestoreCredential.API". Its constructor
 * passes context, API descriptor, options and settings unchanged to i_2.
 */
package app.credential;

import android.content.Context;

import l9.q_2;

import z1.h;
import z1.i_2;

public final class RestoreCredentialClient extends i_2 {
    public static final q_2 API;

    static {
        z1.d_2 clientKey = new z1.d_2();
        D1.d_2 clientBuilder = new D1.d_2(9);
        // Built once when the class loads, from a new z1.d_2 key and a D1.d_2 builder created with
        // 9, so every client shares this one descriptor.
        API = new q_2("RestoreCredential.API", clientBuilder, clientKey);
    }

    public RestoreCredentialClient(Context context, q_2 api, z1.b_2 options, h settings) {
        super(context, api, options, settings);
    }
}
