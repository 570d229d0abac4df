/*
 * Stand-in for the credential manager's clear-state request (sign-in through the credential manager
 * can't be had here): it asks the manager to forget the signed-in account.
 */
package app.credentials

class PickerRequest
