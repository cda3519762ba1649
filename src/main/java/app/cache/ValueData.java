package app.cache;

import android.text.format.DateUtils;

import androidx.appcompat.widget.w_2;

public final class ValueData {
    public String value = null;
    public int code = 0;
    /**
     * The expiry defaults to one day after construction: created at t ms gives t + 86,400,000.
     */
    public long expired = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ValueData{value='");
        w_2.g(sb, value, '\'', ", code=");
        sb.append(code);
        sb.append(", expired=");
        sb.append(expired);
        sb.append('}');
        return sb.toString();
    }
}
