package dradelor.sdk.support.component;

/**
 * Stand-in for the host SDK's marker of a component's view (the base app is not rebuilt).
 */
public interface IEsComponentView {
}
