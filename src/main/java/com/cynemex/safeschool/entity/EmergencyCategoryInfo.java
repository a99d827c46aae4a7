/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.cynemex.safeschool.entity;

public class EmergencyCategoryInfo {
}
