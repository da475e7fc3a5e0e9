/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.evdetra.account.activity;

final public class PersonalAccountActivity_IA {
}
