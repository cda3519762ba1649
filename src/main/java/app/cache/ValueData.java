/*
 * Holds a cached string value and an int code, with an expiry in epoch milliseconds that defaults
 * to one day after the object is created; toString prints all three fields.
 */
package app.cache;

import android.text.format.DateUtils;

public final class ValueData {
    public String value = null;
    public int code = 0;
    public long expired = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ValueData{value='");
        sb.append(value).append('\'').append(", code=");
        sb.append(code);
        sb.append(", expired=");
        sb.append(expired);
        sb.append('}');
        return sb.toString();
    }
}
