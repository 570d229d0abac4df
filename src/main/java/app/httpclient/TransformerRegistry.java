/*
 * Empty request and response transformer lists, plus an enabled flag starting true.
 */
package app.httpclient;

import java.util.ArrayList;

public final class TransformerRegistry {

    public final ArrayList requestTransformers = new ArrayList();
    public final ArrayList responseTransformers = new ArrayList();
    public boolean enabled = true;
}
