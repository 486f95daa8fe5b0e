package com.brarovo;

public final class Manifest {
  public static final class permission {
    /**
     * Prefixed with the application id, not the com.brarovo package.
     */
    public static final String C2D_MESSAGE = "com.example.storeapp.permission.C2D_MESSAGE";
  }
}
