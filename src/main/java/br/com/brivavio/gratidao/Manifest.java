/*
 * Holds the full name of the app's C2D_MESSAGE permission as a string constant.
 */
package br.com.brivavio.gratidao;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "br.com.brivavio.gratidao.permission.C2D_MESSAGE";
  }
}
