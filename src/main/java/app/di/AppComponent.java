/*
 * Adds no members of its own; it exposes all of AppInjector's injection methods under one type.
 */
package app.di;

public interface AppComponent extends AppInjector {

}
