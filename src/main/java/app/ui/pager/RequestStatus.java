/*
 * Four request states, with ordinals 0 to 3 in declaration order.
 */
package app.ui.pager;

public enum RequestStatus {
   NONE,
   APPLYING,
   REJECTED,
   ACTIVE;

   private RequestStatus() {
   }
}
