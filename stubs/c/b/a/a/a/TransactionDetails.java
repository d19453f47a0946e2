/*
 * Stand-in for the in-app billing client's details of a purchase.
 */
package c.b.a.a.a;

public class TransactionDetails {
}
