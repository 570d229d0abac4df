package app.kyc.ui2;

public abstract class ButtonStyles {

   /**
    * Each style wraps its own shared placeholder instance, so the two styles never share one.
    */
   public static final w.d_2 primaryStyle = new w.d_2(PlaceholderLambda.PRIMARY, false, -1850683681);

   public static final w.d_2 secondaryStyle = new w.d_2(PlaceholderLambda.SECONDARY, false, -197544390);

}
