/*
 * A fixed phone-number string for tests to use as mock data.
 */
package ic.test.util.mocks

const val samplePhoneNumber = "+380990000000"
