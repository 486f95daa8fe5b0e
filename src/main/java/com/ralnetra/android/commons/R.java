package com.ralnetra.android.commons;

public final class R
{
}
