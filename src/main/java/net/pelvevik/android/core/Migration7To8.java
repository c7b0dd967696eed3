package net.pelvevik.android.core;

final class Migration7To8 extends r6.b_2 {
    Migration7To8(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(v6.g_2 database) {
        database.R(r30.g_2.c(""));
    }

}
