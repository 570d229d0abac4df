package app.devtools;

/**
 * Equality and hash depend only on ok, so results with the same ok are interchangeable.
 */
public final class CopiedResult implements DevToolsEvent2 {
  public final boolean ok;
  public CopiedResult(boolean ok){this.ok=ok;}
  @Override public boolean equals(Object other){
    if(this==other)return true;
    if (!(other instanceof CopiedResult that)) return false;
    return ok == that.ok;
  }
  @Override public int hashCode(){return Boolean.hashCode(ok);}
  @Override public String toString(){return androidx.datastore.preferences.protobuf.n_2.k(new StringBuilder("Copied(ok="), ok, ')');}
}
