/*
 * Empty class with no state or behaviour of its own.
 */
package cc.alvavia.app.baselib.model.entity;

public class BaseRequestEntity {

}
