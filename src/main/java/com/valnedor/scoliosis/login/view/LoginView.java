/*
 * Declares no methods; MyFragment implements it alongside its own MyView interface.
 */
package com.valnedor.scoliosis.login.view;

public interface LoginView  {


}
