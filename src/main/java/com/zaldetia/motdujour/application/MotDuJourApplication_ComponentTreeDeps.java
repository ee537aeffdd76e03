/*
 * Declares an empty package-private class with no fields, methods or annotations.
 */
package com.zaldetia.motdujour.application;

class MotDuJourApplication_ComponentTreeDeps {

}
