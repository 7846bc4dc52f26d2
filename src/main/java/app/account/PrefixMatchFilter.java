package app.account;

import M4.l_2;

import N4.n_2;

import V4.g_2;

final class PrefixMatchFilter extends n_2 implements l_2 {
    final String prefix;

    PrefixMatchFilter(String str) {
        super(1);
        this.prefix = str;
    }

    @Override
    public Object a(Object o) {
        return invoke((String) o);
    }

    public final Boolean invoke(String str) {
        // A null candidate is passed on as an empty string, never as null.
        return g_2.r(this.prefix, str == null ? "" : str, false, 2, null);
    }
}
