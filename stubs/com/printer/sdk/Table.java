// Stand-in for the label printer SDK com.printer.sdk (not served by the registry): a table to print; the app only passes it through.
package com.printer.sdk;

public class Table {
}
