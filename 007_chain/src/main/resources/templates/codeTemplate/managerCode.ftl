package main

import (
	"bytes"
	"encoding/json"
	"fmt"
	"strconv"

	"github.com/hyperledger/fabric/core/chaincode/shim"
	pb "github.com/hyperledger/fabric/protos/peer"
)

<#list beanDefinitionList as bean>
// ${bean.beanName} ${bean.beanDesc!}
type ${bean.beanName} struct {
<#list bean.goFieldDefinitionList as field>
	${field.fieldName?cap_first} ${field.fieldTypeExpr} `json:"${field.fieldName}"` // ${field.fieldDesc!}
</#list>
}

</#list>
type ManagerChaincode struct {
}

func (t *ManagerChaincode) Init(stub shim.ChaincodeStubInterface) pb.Response {
	return shim.Success(nil)
}

func (t *ManagerChaincode) Invoke(stub shim.ChaincodeStubInterface) pb.Response {
	function, args := stub.GetFunctionAndParameters()
	switch function {
	case "save":
		return t.save(stub, args)
	case "delete":
		return t.delete(stub, args)
	case "query":
		return t.query(stub, args)
	case "history":
		return t.history(stub, args)
	case "richQueryWithPagination":
		return t.richQueryWithPagination(stub, args)
	}
	return shim.Error("Invalid function name: " + function)
}

// save: args[0] is a ${primaryBeanName} as JSON, kept under its ${primaryKey}
func (t *ManagerChaincode) save(stub shim.ChaincodeStubInterface, args []string) pb.Response {
	if len(args) < 1 {
		return shim.Error("Incorrect number of arguments. Expecting 1")
	}
	var bean ${primaryBeanName}
	if err := json.Unmarshal([]byte(args[0]), &bean); err != nil {
		return shim.Error(err.Error())
	}
	key := fmt.Sprint(bean.${primaryKey?cap_first})
	if err := stub.PutState(key, []byte(args[0])); err != nil {
		return shim.Error(err.Error())
	}
	return shim.Success([]byte(key))
}

func (t *ManagerChaincode) delete(stub shim.ChaincodeStubInterface, args []string) pb.Response {
	if len(args) < 1 {
		return shim.Error("Incorrect number of arguments. Expecting 1")
	}
	if err := stub.DelState(args[0]); err != nil {
		return shim.Error(err.Error())
	}
	return shim.Success([]byte(args[0]))
}

func (t *ManagerChaincode) query(stub shim.ChaincodeStubInterface, args []string) pb.Response {
	if len(args) < 1 {
		return shim.Error("Incorrect number of arguments. Expecting 1")
	}
	value, err := stub.GetState(args[0])
	if err != nil {
		return shim.Error(err.Error())
	}
	if value == nil {
		return shim.Error(args[0] + " does not exist")
	}
	return shim.Success(value)
}

func (t *ManagerChaincode) history(stub shim.ChaincodeStubInterface, args []string) pb.Response {
	if len(args) < 1 {
		return shim.Error("Incorrect number of arguments. Expecting 1")
	}
	it, err := stub.GetHistoryForKey(args[0])
	if err != nil {
		return shim.Error(err.Error())
	}
	defer it.Close()
	var buffer bytes.Buffer
	buffer.WriteString("[")
	for first := true; it.HasNext(); first = false {
		m, err := it.Next()
		if err != nil {
			return shim.Error(err.Error())
		}
		if !first {
			buffer.WriteString(",")
		}
		value := "null"
		if !m.IsDelete {
			value = string(m.Value)
		}
		buffer.WriteString(fmt.Sprintf(`{"TxId":"%s","Timestamp":%d,"IsDelete":%t,"Value":%s}`,
			m.TxId, m.Timestamp.Seconds*1000, m.IsDelete, value))
	}
	buffer.WriteString("]")
	return shim.Success(buffer.Bytes())
}

// richQueryWithPagination: args are the CouchDB selector, the page size and the bookmark
func (t *ManagerChaincode) richQueryWithPagination(stub shim.ChaincodeStubInterface, args []string) pb.Response {
	if len(args) < 3 {
		return shim.Error("Incorrect number of arguments. Expecting 3")
	}
	size, err := strconv.ParseInt(args[1], 10, 32)
	if err != nil {
		return shim.Error(err.Error())
	}
	it, meta, err := stub.GetQueryResultWithPagination(args[0], int32(size), args[2])
	if err != nil {
		return shim.Error(err.Error())
	}
	defer it.Close()
	var buffer bytes.Buffer
	buffer.WriteString(`{"Records":[`)
	for first := true; it.HasNext(); first = false {
		r, err := it.Next()
		if err != nil {
			return shim.Error(err.Error())
		}
		if !first {
			buffer.WriteString(",")
		}
		buffer.WriteString(fmt.Sprintf(`{"Key":"%s","Record":%s}`, r.Key, string(r.Value)))
	}
	buffer.WriteString(fmt.Sprintf(`],"FetchedRecordsCount":%d,"Bookmark":"%s"}`, meta.FetchedRecordsCount, meta.Bookmark))
	return shim.Success(buffer.Bytes())
}

func main() {
	if err := shim.Start(new(ManagerChaincode)); err != nil {
		fmt.Printf("Error starting ManagerChaincode: %s", err)
	}
}
