// Stand-in for an HTTP configuration marker type.
package http

interface HttpConfiguration
