package dradelor.sdk.support;

/**
 * Stand-in for the host SDK's promise (the base app is not rebuilt): the caller's answer to a
 * function or an ability.
 */
public interface EsPromise {

    void resolve(Object value);
}
