/*
 * Callback contract whose implementers receive events, selections, errors and reports keyed by
 * vidId, plus requests to show a dialog with message, status, title and button text.
 */
package app.interfaces;

public interface EventSink {

    void onEvent(String vidId, String vidName, String typeOfEvent,String vendor,String trackingMethod);

    void onSelect(String vidId);

    void onError(String vidId, String vidName, String error);

    void onReport(String vidId, String vidName, String error);

    void showDialog(String msg,String status,String title,String btnText);


}
