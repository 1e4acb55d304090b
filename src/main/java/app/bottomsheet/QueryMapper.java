/*
 * Runs one of seven no-argument actions, picked by switchingField, on a single captured state
 * object. Five branches set a state, go back or navigate, then return m9.v_2.a, and index 2
 * returns a list size. The last branch handles a deep link whose flag is set. It builds a map from
 * each query parameter name to an entry that holds a regex string, passed through f4.k_2.g, and
 * the argument names found in that parameter's template.
 */
package app.bottomsheet;

import android.net.Uri;

import app.camera.ui.CameraOverlayTab;
import app.camera2.MatchFinder;
import app.chat.GroupChatScreen;
import app.profile.FeedbackScreen;
import app.profile.ProfileEditScreen;
import app.ui.StringBuilderFinisher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QueryMapper implements A9.a_2 {
    /**
     * Cast according to the branch, to N0.u0_2, GroupChatScreen, List, FeedbackScreen,
     * ProfileEditScreen, UserScreen or f4.k_2.
     */
    public final Object state;
    public final int switchingField;

    public QueryMapper(int switchingField, Object state) {
        this.switchingField = switchingField;
        this.state = state;
    }

    @Override
    public final Object b() {
        switch (this.switchingField) {
            case 0:
                DialogComponentType none = DialogComponentType.NONE;
                ((N0.u0_2) this.state).setValue(none);
                return m9.v_2.a;
            case 1:
                ((GroupChatScreen) this.state).goBack();
                return m9.v_2.a;
            case 2:
                // This branch returns a boxed Integer rather than m9.v_2.a.
                return Integer.valueOf(((List) this.state).size());
            case 3:
                ((FeedbackScreen) this.state).goBack();
                return m9.v_2.a;
            case 4:
                NavRoute navRoute = CameraOverlayTab.ROUTE;
                ((ProfileEditScreen) this.state).navigate(navRoute);
                return m9.v_2.a;
            case 5:
                NavRoute navRoute2 = UserScreen.ROUTE;
                NegateIntLambda negateIntLambda = new NegateIntLambda(0);
                ((UserScreen) this.state).navigate("referral", negateIntLambda);
                return m9.v_2.a;
            default:
                f4.k_2 deepLink = (f4.k_2) this.state;
                deepLink.getClass();
                Map linkedHashMap = new LinkedHashMap();
                // When the flag held in deepLink.e is false, an empty map is returned.
                if (((Boolean) deepLink.e.getValue()).booleanValue()) {
                    String uriPattern = deepLink.a;
                    Uri uri = Uri.parse(uriPattern);
                    B9.o_2.e("parse(...)", uri);
                    // Each query parameter name in the pattern URI gets one entry, and the
                    // LinkedHashMap keeps the order in which the names are visited.
                    for (String paramName : uri.getQueryParameterNames()) {
                        StringBuilder sb = new StringBuilder();
                        List<String> queryParameters = uri.getQueryParameters(paramName);
                        // A name given twice, such as ?id={a}&id={b}, yields two values and is
                        // rejected with IllegalArgumentException.
                        if (queryParameters.size() > 1) {
                            throw new IllegalArgumentException(StringBuilderFinisher.concat("Query parameter ", paramName, " must only be present once in ", uriPattern, ". To support repeated query parameters, use an array type for your argument and the pattern provided in your URI will be used to parse each query parameter instance."));
                        }
                        String paramValue = (String) n9.t_2.J((List) queryParameters);
                        // When n9.t_2.J yields null, the name itself serves as the template and
                        // deepLink.g is set to true.
                        if (paramValue == null) {
                            paramValue = paramName;
                            deepLink.g = true;
                        }
                        J9.i_2 regex = f4.k_2.n;
                        regex.getClass();
                        B9.o_2.f("input", paramValue);
                        // The shared regex f4.k_2.n is matched over the template, and each match
                        // supplies its group 1 as an argument name.
                        Matcher matcher = regex.w.matcher(paramValue);
                        B9.o_2.e("matcher(...)", matcher);
                        J9.h_2 match = MatchFinder.findAt(matcher, 0, paramValue);
                        f4.k_2.a_2 paramQuery = new f4.k_2.a_2();
                        int lastEnd = 0;
                        // Each match is treated as a placeholder. Any literal text before it is
                        // quoted with Pattern.quote, and the placeholder becomes the lazy optional
                        // capture group ([\s\S]+?)?.
                        while (match != null) {
                            J9.d_2 group = match.c.f(1);
                            B9.o_2.c(group);
                            String argName = group.a;
                            paramQuery.b.add(argName);
                            if (match.a().w > lastEnd) {
                                String literal = paramValue.substring(lastEnd, match.a().w);
                                B9.o_2.e("substring(...)", literal);
                                String quotedLiteral = Pattern.quote(literal);
                                B9.o_2.e("quote(...)", quotedLiteral);
                                sb.append(quotedLiteral);
                            }
                            sb.append("([\\s\\S]+?)?");
                            // lastEnd moves one past match.a().x, so a match with x = 3 makes the
                            // next literal start at index 4.
                            lastEnd = match.a().x + 1;
                            match = match.next();
                        }
                        // Text after the last placeholder is quoted too, and the $ added below
                        // anchors the pattern at the end. For example, literal "x" followed by one
                        // match with w = 1 and x = 3 builds \Qx\E([\s\S]+?)?$.
                        if (lastEnd < paramValue.length()) {
                            String tail = paramValue.substring(lastEnd);
                            B9.o_2.e("substring(...)", tail);
                            String quotedTail = Pattern.quote(tail);
                            B9.o_2.e("quote(...)", quotedTail);
                            sb.append(quotedTail);
                        }
                        sb.append("$");
                        String string = sb.toString();
                        B9.o_2.e("toString(...)", string);
                        // paramQuery.b already holds the argument names in match order, and
                        // paramQuery.a gets the result of f4.k_2.g applied to the built string.
                        paramQuery.a = f4.k_2.g(string);
                        linkedHashMap.put(paramName, paramQuery);
                    }
                }
                return linkedHashMap;
        }
    }
}
